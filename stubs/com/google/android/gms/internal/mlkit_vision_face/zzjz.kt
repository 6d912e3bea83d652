// Stand-in for an internal type of ML Kit face detection (com.google.mlkit:face-detection is not
// served): the client type that a telemetry event reports.
package com.google.android.gms.internal.mlkit_vision_face

enum class zzjz { TYPE_THIN, TYPE_THICK }
