// Stand-in for an internal type of ML Kit face detection (com.google.mlkit:face-detection is not
// served): the name of a telemetry event, the key of the detector's pending timings.
package com.google.android.gms.internal.mlkit_vision_face

class zzkb
