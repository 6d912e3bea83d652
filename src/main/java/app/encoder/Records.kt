// The ML Kit telemetry records that this package's encoders take (RecordBEncoder..RecordHEncoder,
// ResultEncoderA..J) and the parts of MetricsSnapshot. The first commit holds none of their fields
// (the encoders' bodies are missing too), so each is a plain type with no members.
package app.encoder

class RecordB
class RecordC
class RecordD
class RecordE
class RecordF
class RecordG
class RecordH

class ResultRecordA
class ResultRecordB
class ResultRecordC
class ResultRecordD
class ResultRecordE
class ResultRecordG
class ResultRecordH
class ResultRecordI
class ResultRecordJ

class SessionInfo
class EventInfo
class DetectorInfo
