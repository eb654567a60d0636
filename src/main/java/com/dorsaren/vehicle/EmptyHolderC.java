/*
 * Declares an empty package-private class with only the implicit no-argument constructor.
 */
package com.dorsaren.vehicle;

class EmptyHolderC {
}
