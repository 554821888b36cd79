/*
 * getInputPrimitiveClass names the class the set's primitives must have; wrap combines them or
 * throws.
 */
package app.keyset;

import app.prefs.MultiStore;

import java.security.GeneralSecurityException;

/** Turns a primitive set (MultiStore kind 3) of its input class into one primitive. */
public interface PrimitiveSetWrapper {

    Class getInputPrimitiveClass();

    Object wrap(MultiStore primitiveSet) throws GeneralSecurityException;
}
