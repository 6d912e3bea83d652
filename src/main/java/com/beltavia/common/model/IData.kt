package com.beltavia.common.model

import java.io.Serializable

/**
 * Marker interface for serializable data models.
 */
interface IData : UnProguard, Serializable
