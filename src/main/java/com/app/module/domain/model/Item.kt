package com.app.module.domain.model

/**
 * A row of a sectioned list: a SectionItem header or an EntryItem.
 */
interface Item {
    val title: String
    val isSection: Boolean
}
