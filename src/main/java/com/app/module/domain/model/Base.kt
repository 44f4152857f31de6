/*
 * Shared shape of list entries: identity, text, media, favorite flag and source table.
 */
package com.app.module.domain.model

interface Base {
    val id: Int
    val title: String
    val audio: String?
    val content: String?
    var favorite: String?
    val question: String?
    val parentId: Int
    val table: TABLE
}
