/*
 * Maps each item of a page, in order, through one shared ItemMapper. Only source.items is read, so
 * an empty page yields an empty list.
 */
package app.mapper2

import app.lifecycle.flow.PagedItems
import enums.Mapper

class ListMapper :
    Mapper<PagedItems<app.oncall.OnCallWindowBase.StandardWindow>, List<Model.OnCall.Window>> {
    override fun map(source: PagedItems<app.oncall.OnCallWindowBase.StandardWindow>): List<Model.OnCall.Window> {
        val itemMapper = ItemMapper()
        return source.items.map { itemMapper.map(it) }
    }
}
