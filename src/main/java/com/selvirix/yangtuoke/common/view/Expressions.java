/*
 * Declares an empty class with no fields or methods.
 */
package com.selvirix.yangtuoke.common.view;

public class Expressions {
}
