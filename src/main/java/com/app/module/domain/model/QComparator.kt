package com.app.module.domain.model

/**
 * Orders questions by the number before the first "." of the title ("2. …" before "10. …"), then
 * by id, then by title, so two different questions never compare equal in a sorted map.
 */
class QComparator : Comparator<Question> {
    override fun compare(a: Question, b: Question): Int = compareValuesBy(a, b,
        { it.title.substringBefore(".").trim().toIntOrNull() ?: 0 }, { it.id }, { it.title })
}
