/*
 * Lists the selectable genders, each with a lowercase name string.
 */
package com.beltavia.select.photos.gender

enum class Gender(val genderName: String) {
    MALE("male"),
    FEMALE("female"),
    OTHERS("others"),
    ;

    companion object
}
