// Stands in for com.pacific.mvc.ActivityModel of ThePacific's MVC-android (com.github.thepacific:mvc, not served):
// the model half of an activity, which holds its ActivityView.
package com.pacific.mvc;

public abstract class ActivityModel<T extends ActivityView<?>> {

    protected T view;

    public ActivityModel(T view) {
        this.view = view;
    }

    public void onCreate() {
        view.onCreate();
    }
}
