package com.calnenix.copy.activity.base.aboutus;

/**
 * Has no fields or methods, and nothing refers to it.
 */
class EmptyHolderA {
}
