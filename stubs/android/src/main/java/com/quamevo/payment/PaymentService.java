package com.quamevo.payment;

/**
 * Stand-in for the payment service behind the pay screen (cart.ZhiFuUI). No money moves here:
 * it answers UNPAID to every payment. Nothing here can make it answer PAID; only a test's own code sets
 * its answer.
 */
public final class PaymentService {

    public enum Status { PAID, UNPAID }

    private static Status answer = Status.UNPAID;

    private PaymentService() {
    }

    /** Pays the order's amount; the stand-in answers UNPAID. */
    public static Status pay(String orderNo, String money) {
        return answer;
    }
}
