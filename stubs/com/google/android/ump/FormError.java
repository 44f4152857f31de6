// Stand-in for the User Messaging Platform consent SDK (not served by any registry here): no
// consent form is ever required, so ads may be requested at once.
package com.google.android.ump;

public final class FormError {
}
