/*
 * View callbacks for two success/failure message pairs and going back.
 */
package com.quamevo.shanimalpark.h5;

public interface IView {

    void successInfo(String msg);

    void failInfo(String msg);

    void back();

    void HRSuccrssInfo(String msg);

    void HRFailInfo(String msg);
}
