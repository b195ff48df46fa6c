/*
 * Declares an empty public class with no declared members.
 */
package syrenia.security.ysecure.internal.jni.swig;

public class Cleanup {
}
