package com.beltavia.common.model

/**
 * Marker interface for classes that are to be kept unobfuscated.
 */
interface UnProguard
