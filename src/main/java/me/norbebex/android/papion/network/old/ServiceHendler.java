/*
 * Holds one package-visible static endpoint string, which starts as null.
 */
package me.norbebex.android.papion.network.old;

public class ServiceHendler {
    static String endpoint = null;
}
