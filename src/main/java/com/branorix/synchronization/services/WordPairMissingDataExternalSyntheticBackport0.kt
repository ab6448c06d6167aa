/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package com.branorix.synchronization.services

class WordPairMissingDataExternalSyntheticBackport0
