/*
 * Declares an empty, non-extendable class with no fields, methods or state of its own.
 */
package com.belbelio.edu.toeiclistening;

public final class TOEICApp_ComponentTreeDeps {
}
