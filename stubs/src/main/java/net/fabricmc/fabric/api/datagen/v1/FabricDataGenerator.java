// Stand-in for Fabric API's FabricDataGenerator: only a type here, as data generation is not run.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
}
