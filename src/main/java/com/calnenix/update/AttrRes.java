/*
 * An empty final class that declares no members at all.
 */
package com.calnenix.update;

public final class AttrRes {
}
