/*
 * Lets list rows report whether they act as section headers.
 */
package com.belbelio.edu.toeiclistening.common;

public interface Item {

	public boolean isSection();

}
