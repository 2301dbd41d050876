// Stands in for com.pacific.mvc.ActivityView of ThePacific's MVC-android (com.github.thepacific:mvc, not served):
// the view half of an activity, which finds its views in the activity and sets them up in onCreate().
package com.pacific.mvc;

import android.app.Activity;
import android.view.View;

public abstract class ActivityView<T extends Activity> implements View.OnClickListener {

    protected T activity;

    public ActivityView(T activity) {
        this.activity = activity;
    }

    /**
     * Sets the view up once the activity has its content view.
     */
    public void onCreate() {
        findView();
        setListener();
        setAdapter();
        initialize();
    }

    protected View retrieveView(int id) {
        return activity.findViewById(id);
    }

    protected abstract void findView();

    protected abstract void setListener();

    protected abstract void setAdapter();

    protected abstract void initialize();
}
