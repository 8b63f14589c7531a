/*
 * A ConstraintLayout base for CarInsuranceReminderView that performs Hilt field injection while
 * the view is being built. Each constructor calls the matching super constructor and then calls
 * inject(), except in edit mode. inject() casts the generated component to
 * CarInsuranceReminderViewEntryPoint and passes this view, cast to CarInsuranceReminderView, for
 * field injection. The component manager is created on first use and cached, so every later
 * generatedComponent() call goes through the same manager.
 */
package my.com.dorrevia.home.insurance.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CarInsuranceReminderView extends ConstraintLayout implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;
    /**
     * Set before injecting, so any repeated inject() call does nothing.
     */
    private boolean injected;

    protected void inject() {
        if (!injected) {
            injected = true;
            ((CarInsuranceReminderViewEntryPoint) this.generatedComponent()).inject((CarInsuranceReminderView) UnsafeCasts.unsafeCast(this));
        }
    }

    Hilt_CarInsuranceReminderView(Context context) {
        super(context);
        // Injection is skipped in edit mode, as used by layout previews, so the view can still be
        // built there.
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

    public final ViewComponentManager getComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = this.createComponentManager();
        }

        return this.componentManager;
    }

    /**
     * Subclasses may override this to supply a different manager; getComponentManager calls it at
     * most once per view.
     */
    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    public GeneratedComponentManager componentManager() {
        return this.getComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
