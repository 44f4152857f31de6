/*
 * Header row; isSection defaults to true, so it lists as a section.
 */
package com.app.module.domain.model

data class SectionItem(
    override val title: String,
    override val isSection: Boolean = true
) : Item
