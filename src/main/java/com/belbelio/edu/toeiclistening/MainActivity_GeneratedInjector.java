/*
 * Declares the one entry point for injecting a MainActivity's dependencies.
 */
package com.belbelio.edu.toeiclistening;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
