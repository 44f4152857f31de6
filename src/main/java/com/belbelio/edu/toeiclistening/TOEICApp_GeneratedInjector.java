/*
 * Declares a one-method interface taking a TOEICApp; all behavior comes from its implementers.
 */
package com.belbelio.edu.toeiclistening;

public interface TOEICApp_GeneratedInjector {
    void injectTOEICApp(TOEICApp toeicApp);
}
