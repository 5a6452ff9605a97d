package com.calnenix.copy.activity.base.aboutus;

/**
 * Has no fields or methods, and nothing in the shown code refers to it.
 */
class EmptyHolderA {
}
