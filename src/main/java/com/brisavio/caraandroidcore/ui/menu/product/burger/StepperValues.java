package com.brisavio.caraandroidcore.ui.menu.product.burger;

/**
 * The label and amount a topping's stepper shows.
 */
class StepperValues {
    private final String name;
    private final int volume;

    StepperValues(String name, int volume) {
        this.name = name;
        this.volume = volume;
    }

    String getName() {
        return name;
    }

    int getVolume() {
        return volume;
    }
}
