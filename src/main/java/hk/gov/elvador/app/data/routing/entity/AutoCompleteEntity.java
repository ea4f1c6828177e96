package hk.gov.elvador.app.data.routing.entity;

/**
 * One auto-complete suggestion: its name and HK1980 grid position.
 */
public class AutoCompleteEntity {
	private String name;
	private double easting;
	private double northing;

	public String getName() {
		return name;
	}

	public double getEasting() {
		return easting;
	}

	public double getNorthing() {
		return northing;
	}
}
