package com.mellator.BupaGlobalSchema;

/**
 * One entry of a rule holder's rule list; for an explicit rule set, its parameters.
 */
interface Rule {
}
