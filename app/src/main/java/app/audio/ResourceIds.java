/*
 * Holds one fixed, ordered list of five drawable ids, built once when the class is first loaded.
 */
package app.audio;

import com.evsatix.driver.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ResourceIds {
    public static final List ICON_RES_IDS;

    static {
        // Order matters: the placeholder and the driver rating icon each appear twice.
        ICON_RES_IDS = CollectionsKt.listOf(new Integer[]{R.drawable.drawable_placeholder, R.drawable.drawable_placeholder, R.drawable.ic_rating_for_customer, R.drawable.ic_rating_for_driver, R.drawable.ic_rating_for_driver});
    }
}
