package com.quamevo.payment;

/**
 * Stand-in for the payment service behind the pay screen (cart.ZhiFuUI). No money moves here:
 * it answers UNPAID to every payment. Only a test may make it answer PAID, by calling
 * setAnswer(Status.PAID) in its own code.
 */
public final class PaymentService {

    public enum Status { PAID, UNPAID }

    private static Status answer = Status.UNPAID;

    private PaymentService() {
    }

    /** Pays the order's amount; the stand-in answers UNPAID unless a test said otherwise. */
    public static Status pay(String orderNo, String money) {
        return answer;
    }

    /** For tests only. */
    public static void setAnswer(Status status) {
        answer = status;
    }
}
