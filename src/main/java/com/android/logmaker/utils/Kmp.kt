/*
 * Finds the first index of dest in str with Knuth–Morris–Pratt matching, or -1 if it is absent.
 * kmpNext builds the table that kmp reuses, so a pattern searched many times needs it only once.
 */
package com.android.logmaker.utils

object Kmp {
    fun kmp(str: String, dest: String, next: IntArray = kmpNext(dest)): Int {
        var j = 0
        for (i in 0 until str.length) {
            while (j > 0 && str[i] != dest[j]) {
                // On a mismatch, falls back to next[j-1]. For kmp("aabab","ab"), index 1 falls
                // back from j=1 to 0 and the call returns 1.
                j--
                j = next[j]
            }
            if (str[i] == dest[j]) {
                j++
            }
            if (j == dest.length) {
                return i - j + 1
            }
        }
        return -1
    }

    /**
     * 计算模式串的next数组
     */
    fun kmpNext(dest: String): IntArray {
        val next = IntArray(dest.length)
        var j = 0
        next[0] = 0
        for (i in 1 until dest.length) {
            while (j > 0 && dest[j] != dest[i]) {
                j--
                j = next[j]
            }
            if (dest[i] == dest[j]) {
                j++
            }
            // next[i] is the length of the longest proper prefix of dest that also ends at i. For
            // "abab" this gives [0,0,1,2].
            next[i] = j
        }
        return next
    }

    fun kmp(str: String, dest: String): Int {
        val next = kmpNext(dest)
        return kmp(str, dest, next)
    }
}
