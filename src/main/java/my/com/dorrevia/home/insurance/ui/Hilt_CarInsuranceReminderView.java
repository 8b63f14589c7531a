package my.com.dorrevia.home.insurance.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import r3.k_2;

import u3.b_2;
import u3.c_2;
import u3.e_2;

/**
 * Base view that injects its fields through a generated entry point. Subclasses get their injected
 * members set during construction, before their own constructor body runs.
 */
public abstract class Hilt_CarInsuranceReminderView extends ConstraintLayout implements c_2 {
    private k_2 componentManager;
    private boolean injected;

    /**
     * The flag makes injection happen at most once, even though every constructor path calls it.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((CarInsuranceReminderViewEntryPoint) this.generatedComponent()).inject((CarInsuranceReminderView) e_2.a(this));
        }
    }

    Hilt_CarInsuranceReminderView(Context context) {
        super(context);
        // Layout previews run in edit mode, where no component exists, so injection is skipped
        // there.
        if (!this.isInEditMode()) {
            this.inject();
        }

    }

    Hilt_CarInsuranceReminderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            this.inject();
        }

    }

    Hilt_CarInsuranceReminderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!this.isInEditMode()) {
            this.inject();
        }

    }

    @TargetApi(21)
    Hilt_CarInsuranceReminderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!this.isInEditMode()) {
            this.inject();
        }

    }

    /**
     * The component manager is created lazily on first use and then reused for the life of the
     * view.
     */
    public final k_2 getComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = this.createComponentManager();
        }

        return this.componentManager;
    }

    /**
     * Overridable factory hook. The default builds the manager from this view.
     */
    protected k_2 createComponentManager() {
        return new k_2(this, false);
    }

    public b_2 componentManager() {
        return this.getComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
