package fields

/**
 * A value MainActivityInjector.injectFieldType hands MainActivity. No file calls a member of it or
 * builds one, so the component sets none.
 */
interface FieldType
