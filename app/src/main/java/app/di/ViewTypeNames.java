/*
 * Static sparse array holding one entry, with key 0 mapped to the string "_all".
 */
package app.di;

import android.util.SparseArray;

public abstract class ViewTypeNames {

  public static final SparseArray bindingNames = new SparseArray(1);

  static {

    String str = "_all";

    bindingNames.put(0,str);

  }
}
