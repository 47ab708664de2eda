/*
 * Builds a fixed lookup from layout tag strings to their layout resource ids, filled once in the
 * static initializer when the class is first loaded.
 */
package app.di;

import com.evsatix.driver.R;
import java.util.HashMap;

public abstract class LayoutIds {

  public static final HashMap layoutIds;

  static {
    int n = 3;
    String str1;
    Integer num;
    layoutIds = new HashMap(n);

    str1 = "layout/fragment_enter_pin_0";
    num = R.layout.fragment_enter_pin;

    layoutIds.put(str1, num);

    str1 = "layout/fragment_forgot_pin_otp_0";
    num = R.layout.fragment_forgot_pin_otp;

    layoutIds.put(str1, num);

    str1 = "layout/header_view_0";
    num = R.layout.header_view;

    layoutIds.put(str1, num);
  }
}
