/*
 * Declares the hook through which a QuizFragment receives its injected dependencies.
 */
package com.belbelio.edu.toeiclistening.ui.presenter.quiz;

public interface QuizFragment_GeneratedInjector {
  void injectQuizFragment(QuizFragment quizFragment);
}
