package com.pellatia.domain.datasource

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A data source that provides easy access to batches of items.
 * Supports both position-based and index-based access.
 *
 * @param T The type of items in the data source
 * @param initialData The initial list of items to populate the data source with
 * @param maxBatchSize The maximum number of items to return in a single batch (default: 20)
 */
class IteratorDataSource<T>(
    initialData: List<T> = emptyList(),
    private val maxBatchSize: Int = DEFAULT_BATCH_SIZE
) {

    companion object {
        const val DEFAULT_BATCH_SIZE = 20
    }

    // Exposed flow for batch updates
    private val _batchFlow = MutableStateFlow<List<T>>(emptyList())
    val batchFlow: StateFlow<List<T>> = _batchFlow.asStateFlow()

    // The actual items list (source of truth)
    private var items: List<T> = initialData

    // Current position for sequential batching
    private var currentPosition = 0

    /**
     * Updates the entire list of items and optionally resets the position
     */
    fun updateData(newData: List<T>, startPosition: Int = 0) {
        items = newData
        currentPosition = startPosition
    }

    /**
     * Gets a batch starting at a specific index without affecting the current position
     */
    fun getBatchAt(startIndex: Int, batchSize: Int = maxBatchSize): List<T> {
        // A start index out of range returns an empty list instead of throwing.
        if (startIndex < 0 || startIndex >= items.size) return emptyList()
        // A requested size above maxBatchSize is capped.
        val adjustedBatchSize = batchSize.coerceAtMost(maxBatchSize)
        // Example: with 45 items, start 40 and size 20, the end is capped at 45, giving five
        // items.
        val endIndex = (startIndex + adjustedBatchSize).coerceAtMost(items.size)
        // subList returns a view over items, not a copy.
        return items.subList(startIndex, endIndex)
    }

    /**
     * Suspends and emits the next batch of items through the batchFlow.
     * Updates the current position.
     */
    suspend fun nextBatch(batchSize: Int = maxBatchSize): List<T> {
        val batch = getNextBatchInternal(batchSize)
        // StateFlow drops a value equal to the current one, so collectors do not see a repeated
        // empty batch.
        _batchFlow.emit(batch)
        return batch
    }

    /**
     * Internal function to get the next batch and update position
     */
    private fun getNextBatchInternal(batchSize: Int): List<T> {
        // Once exhausted, the position stays where it is and an empty batch is returned.
        if (!hasMore) return emptyList()

        val adjustedBatchSize = batchSize.coerceAtMost(maxBatchSize)
        val endIndex = (currentPosition + adjustedBatchSize).coerceAtMost(items.size)
        val batch = items.subList(currentPosition, endIndex)

        // Moving the position to the end of this batch makes the next call continue from there.
        currentPosition = endIndex
        return batch
    }

    /**
     * Synchronously gets the next batch of items and updates position.
     * Unlike nextBatch(), this doesn't suspend or emit through batchFlow.
     */
    fun getNextBatchSync(batchSize: Int = maxBatchSize): List<T> {
        return getNextBatchInternal(batchSize)
    }

    /**
     * Resets the position to the beginning
     */
    fun reset() {
        currentPosition = 0
    }

    /**
     * Sets the current position to a specific index
     */
    fun seekTo(index: Int) {
        // Clamped so that a position equal to items.size means exhausted rather than out of range.
        currentPosition = index.coerceIn(0, items.size)
    }

    /**
     * Checks if there are more items to load
     */
    val hasMore: Boolean
        get() = currentPosition < items.size

    /**
     * Gets the total number of items in the data source
     */
    val totalItems: Int
        get() = items.size

    /**
     * Gets the current position in the data source
     */
    val position: Int
        get() = currentPosition

    /**
     * Gets the number of remaining items
     */
    val remainingItems: Int
        get() = (items.size - currentPosition).coerceAtLeast(0)

    /**
     * Gets all remaining items from the current position
     */
    fun getRemainingItems(): List<T> =
        if (hasMore) items.subList(currentPosition, items.size) else emptyList()

    /**
     * Gets all items in the data source
     */
    val allItems: List<T>
        get() = items
}
