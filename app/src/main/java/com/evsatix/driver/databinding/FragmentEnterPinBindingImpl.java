/*
 * Wraps the enter-PIN layout's views for data binding with no bound variables. The public
 * constructor has the library collect views into a 25-slot array using the id-to-slot table. The
 * private constructor hands those slots to the parent's fields, tags the root and marks the
 * binding dirty, and the next executeBindings pass clears the flag. The only state the methods
 * share is the dirty flag, guarded by synchronizing on the instance.
 */
package com.evsatix.driver.databinding;

import com.evsatix.driver.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentEnterPinBindingImpl extends FragmentEnterPinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root layout, so
     * the highest slot 24 fits an array of length 25.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.footerButton, 1);
        sViewsWithIds.put(R.id.guideline1, 2);
        sViewsWithIds.put(R.id.guideline2, 3);
        sViewsWithIds.put(R.id.frameBack, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.vDivider, 6);
        sViewsWithIds.put(R.id.tvLabelEnterPin, 7);
        sViewsWithIds.put(R.id.linearLayout, 8);
        sViewsWithIds.put(R.id.etOtp1, 9);
        sViewsWithIds.put(R.id.vUnderline1, 10);
        sViewsWithIds.put(R.id.etOtp2, 11);
        sViewsWithIds.put(R.id.vUnderline2, 12);
        sViewsWithIds.put(R.id.etOtp3, 13);
        sViewsWithIds.put(R.id.vUnderline3, 14);
        sViewsWithIds.put(R.id.etOtp4, 15);
        sViewsWithIds.put(R.id.vUnderline4, 16);
        sViewsWithIds.put(R.id.etOtp5, 17);
        sViewsWithIds.put(R.id.vUnderline5, 18);
        sViewsWithIds.put(R.id.etOtp6, 19);
        sViewsWithIds.put(R.id.vUnderline6, 20);
        sViewsWithIds.put(R.id.tvErrorPin, 21);
        sViewsWithIds.put(R.id.relForgotPin, 22);
        sViewsWithIds.put(R.id.tvForgotPassword, 23);
        sViewsWithIds.put(R.id.pb_forgot_pin, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView;

    public FragmentEnterPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 25 must stay one above the largest slot in sViewsWithIds; adding a view to
        // the table without raising it leaves that view without a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentEnterPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered here to match the parent constructor's parameter order, and the 0
        // means no observable fields are tracked. The included footer at slot 1 is wrapped by
        // ButtonLayoutBinding.bind only when that view is present; otherwise null is passed.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[19]
            , bindings[1] != null ? com.evsatix.driver.databinding.ButtonLayoutBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            );
        this.boundView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag removes the marker the layout carried for binding lookup, and
        // setRootTag then attaches this binding to the root view so it can be found from that view
        // later.
        this.boundView.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind even though nothing is bound, so
        // hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used because the layout declares no variables; this replaces the
                // field's all-ones start value during construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing, so callers always get true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so resetting the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
