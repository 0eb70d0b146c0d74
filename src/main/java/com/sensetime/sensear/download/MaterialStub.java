/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.sensetime.sensear.download;

class MaterialStub {
}
