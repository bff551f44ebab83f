package app.tasks

import I6.a_2

/**
 * Subclassing with concrete type arguments keeps the full generic type readable at runtime.
 */
class HashMapListTypeToken : a_2<ArrayList<HashMap<String?, String?>>>()
