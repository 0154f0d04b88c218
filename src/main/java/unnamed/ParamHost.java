/*
 * Implementers take their param table through setParams.
 */
package unnamed;

/**
 * A definition that carries a param table.
 */
public interface ParamHost {

	void setParams(ComponentRegistry params);
}
