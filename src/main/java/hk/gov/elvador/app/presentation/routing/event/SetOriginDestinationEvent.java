/*
 * Carries an origin or destination choice as its input type, x and y coordinates, name and vacancy
 * number. Every field is set only in the constructor and is read through getters.
 */
package hk.gov.elvador.app.presentation.routing.event;

import hk.gov.elvador.app.presentation.routing.model.InputLocationType;

public class SetOriginDestinationEvent {
	private InputLocationType type;
	private double x;
	private double y;
	private String name;
	private int carParkInfoVacancy;

	public SetOriginDestinationEvent(InputLocationType type, double x, double y, String name, int carParkInfo) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.name = name;
		this.carParkInfoVacancy = carParkInfo;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public InputLocationType getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public int getCarParkInfoVacancy() {
		return carParkInfoVacancy;
	}
}
