/*
 * Declares the method a Dagger component implements to inject a LessonFragment.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.lesson;

public interface LessonFragment_GeneratedInjector {
  void injectLessonFragment(LessonFragment lessonFragment);
}
