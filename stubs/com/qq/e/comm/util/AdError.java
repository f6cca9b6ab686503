/*
 * Stand-in for the GDT ad SDK, which no reachable registry serves: it serves no ad.
 */
package com.qq.e.comm.util;

public class AdError {
}
