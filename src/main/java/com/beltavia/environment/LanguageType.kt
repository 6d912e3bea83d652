/*
 * Supported languages, each with its short code string.
 */
package com.beltavia.environment

/**
 * 语言类型
 */
enum class LanguageType(val desc: String) {
    ENGLISH("en"),
    CHINISE("cn"),
    JAPANISE("ja"),
    KOREAN("ko");
    companion object
}
