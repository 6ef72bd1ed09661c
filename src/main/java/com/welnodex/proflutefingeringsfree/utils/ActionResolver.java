/*
 * Declares one share action that callers invoke without depending on how it is carried out.
 */
package com.welnodex.proflutefingeringsfree.utils;

public interface ActionResolver {
    void share();
}
