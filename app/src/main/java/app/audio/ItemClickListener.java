/*
 * Callback interface for reacting to a click on a single view.
 */
package app.audio;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view);
}
