// Stand-in for the host IDE's hash map: only the members this project calls.
package com.intellij.util.containers;

public class HashMap<K, V> extends java.util.HashMap<K, V> {
}
