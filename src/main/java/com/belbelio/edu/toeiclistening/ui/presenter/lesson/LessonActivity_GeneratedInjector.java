/*
 * Declares the method a Dagger component implements to inject a LessonActivity.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.lesson;

public interface LessonActivity_GeneratedInjector {
  void injectLessonActivity(LessonActivity lessonActivity);
}
